/*
 * Holds no members; the private constructor keeps other classes from creating instances.
 */
package com.ixnolin.truck.pay.utils;

public class EnvConstants {

	private EnvConstants() {}

}
