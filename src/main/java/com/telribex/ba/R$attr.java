package com.telribex.ba;

/**
 * No attribute IDs are defined, so nothing here can be referenced.
 */
public final class R$attr {
}
