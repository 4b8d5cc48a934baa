/*
 * Two public strings, name and telno, null until assigned.
 */
package com.torvalin.service.model;

public class SmkPersonItem {

    public String name;
    public String telno;
}
