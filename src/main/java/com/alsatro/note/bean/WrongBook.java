package com.alsatro.note.bean;

/**
 * 错题本
 */
public class WrongBook {
}
