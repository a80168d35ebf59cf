/*
 * Empty class with no members; nothing in it runs or holds state.
 */
package com.lanvitra;

public class DataBindingTriggerClass {

}
