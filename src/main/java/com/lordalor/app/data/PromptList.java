/*
 * Fixed list of fifteen short prompts, each suggesting something to say to or do with TA. It is
 * kept in one static field built when the class loads.
 */
package com.lordalor.app.data;

import java.util.List;

/**
 * 与 TA 互动的小提示语列表。
 */
public abstract class PromptList {
    public static final List PROMPTS = X4.a_2.O(new String[]{
        "对 TA 说一句：今天也很喜欢你",
        "给 TA 发一张此刻的照片",
        "问 TA 今天最开心的一件小事",
        "给 TA 一个长长的抱抱",
        "夸 TA 一个具体的优点",
        "和 TA 一起听同一首歌",
        "认真对 TA 说一句「谢谢」",
        "给 TA 讲一个今天的冷笑话",
        "问问 TA 明天想吃什么",
        "和 TA 约一个这周的小计划",
        "把今天的一件小事讲给 TA 听",
        "和 TA 回忆一件你们之间的开心事",
        "对 TA 说一句「今天也辛苦了」",
        "和 TA 互相说一句「我想你」",
        "告诉 TA 你此刻在想什么",
    });
}
