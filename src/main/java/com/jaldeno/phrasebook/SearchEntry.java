/*
 * Plain holder of public category, topic, phrase and variant indices.
 */
package com.jaldeno.phrasebook;

public class SearchEntry
{
  public int     mCategory;
  public int     mTopic;
  public int     mPhrase;
  public int     mVariant;
}
