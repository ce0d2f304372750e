/*
 * Declares an empty public class that holds no state and no behaviour.
 */
package com.welrevel.matchit;

public class DataBindingTriggerClass {
}
