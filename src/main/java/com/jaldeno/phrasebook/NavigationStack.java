package com.jaldeno.phrasebook;

import java.util.Iterator;
import java.util.Stack;

public final class NavigationStack 
{
	private final static Stack history = new Stack();
	 
	public  final static Stack getHistory()
	{
		return history;
	}
	
	public final static void push (int sourceLang, int targetLang)
	{
		Iterator i = history.iterator();
		while (i.hasNext())
		{
			IntPair lang = (IntPair)i.next();
			if (lang.first == sourceLang && lang.second == targetLang)
			{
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
