package com.jaldeno.phrasebook;

public final class R {
}
