package com.telribex.ba;

public final class R {

}
