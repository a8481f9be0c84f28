// Stand-in for ncalendar's DateChangeBehavior: what caused a calendar change.
package com.necer.enumeration;

public enum DateChangeBehavior { INITIALIZE, PAGE, CLICK, CLICK_PAGE, API }
