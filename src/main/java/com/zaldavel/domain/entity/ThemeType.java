/*
 * Five plain theme constants, from LIGHT to DARK, with no string keys.
 */
package com.zaldavel.domain.entity;

public enum ThemeType {
    LIGHT, CUSTOMLIGHT, HALFLIGHT, HALFDARK, DARK;
}
