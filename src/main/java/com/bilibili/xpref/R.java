package com.bilibili.xpref;

public final class R {
}
