package com.misabex.blindLibrary.model;

/**
 * Utility class representing the {@code void} type only.
 */
public final class Void {
}
