/*
 * Shallow copy of a list into a new ArrayList, keeping element order.
 */
package com.calbeto.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
	
	public static <E> List<E> copy(List<E> list) {
		
		List<E> ret = new ArrayList<E>();
		
		for(E e : list) {
			ret.add(e);
		}
		
		return ret;
		
	}
	
}
