package com.bratezo.android.journalApp.domain;

public final class R
{
}
