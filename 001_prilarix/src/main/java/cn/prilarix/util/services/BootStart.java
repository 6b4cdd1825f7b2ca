/*
 * Declares an empty public class with no fields or methods.
 */
package cn.prilarix.util.services;

public class  BootStart {

}
