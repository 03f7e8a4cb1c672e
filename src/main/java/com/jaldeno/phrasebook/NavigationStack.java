/*
 * Keeps a shared history of source and target language pairs with the most recent on top; push
 * keeps each pair only once.
 */
package com.jaldeno.phrasebook;

import java.util.Iterator;
import java.util.Stack;

public final class NavigationStack 
{
	private final static Stack<IntPair> history = new Stack<IntPair>();
	 
	public  final static Stack<IntPair> getHistory()
	{
		return history;
	}
	
	public final static void push (int sourceLang, int targetLang)
	{
		Iterator<IntPair> i = history.iterator();
		while (i.hasNext())
		{
			IntPair lang = i.next();
			if (lang.first == sourceLang && lang.second == targetLang)
			{
				// Breaking right after remove means next is never called on an iterator that the
				// removal invalidated. E.g. pushing (1,2) onto [(1,2),(3,4)] gives [(3,4),(1,2)].
				history.remove(lang);
				break;
			}
		}		
		history.add(new IntPair(sourceLang, targetLang));
	}
	
	public final static void clearHistory()
	{
		history.clear();
	}
}
