package com.badlogic.gdx.utils;

import eden.ListNode;

/**
 * Stand-in for the LongHashMap class of the libGDX utilities the game was built with: only the
 * bucket table that eden.LongHashMapEnumeration walks.
 */
public class LongHashMap {
	public ListNode[] table;
}
