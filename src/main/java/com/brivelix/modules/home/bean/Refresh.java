/*
 * Empty class with no fields or methods; its instances carry nothing but their type.
 */
package com.brivelix.modules.home.bean;

public class Refresh {
}
