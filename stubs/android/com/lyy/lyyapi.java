package com.lyy;

/**
 * Stand-in for com.lyy.lyyapi, which can't be had here: MyPlayer only declares a field of this
 * type and calls nothing on it.
 */
public class lyyapi {
}
