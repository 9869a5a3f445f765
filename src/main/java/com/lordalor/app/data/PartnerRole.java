/*
 * Two roles, MINE and PARTNER. Their ordinals follow this declaration order, 0 then 1.
 */
package com.lordalor.app.data;

public enum PartnerRole { MINE, PARTNER }
