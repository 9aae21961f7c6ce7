package com.brivelix.base;

/**
 * Marks a model: the part of a screen that fetches its data.
 */
public interface BaseModel {
}
