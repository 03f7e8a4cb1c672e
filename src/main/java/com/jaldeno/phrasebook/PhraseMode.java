/*
 * Modes for the phrase screens: plain phrases, learning, and useful words.
 */
package com.jaldeno.phrasebook;

public enum PhraseMode {
   ppPhrases,
   ppLearning,
   ppUsefulWords
}
