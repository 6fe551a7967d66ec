/*
 * Declares an empty final class with no fields, methods or declared constructors.
 */
package com.dalretix.casaametller.presentation.home.clubcardcoupons.detail;

public final class CouponDetailHolder {}
