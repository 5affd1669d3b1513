/*
 * Two plain constants, IsPremium and IsNotPremium, with no string keys.
 */
package com.zaldavel.domain.entity;

public enum PremiumStatus {
    IsPremium, IsNotPremium;
}
