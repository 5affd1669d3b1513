/*
 * Enum of languages, holding a single constant, ENGLISH.
 */
package com.zaldavel.domain.entity;

public enum Language {
    ENGLISH
}
