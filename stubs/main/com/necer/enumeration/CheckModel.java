// Stand-in for ncalendar's CheckModel: whether a shown month always has a checked date.
package com.necer.enumeration;

public enum CheckModel { SINGLE_DEFAULT_CHECKED, SINGLE_DEFAULT_UNCHECKED }
