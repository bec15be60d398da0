/*
 * Writes each message to standard output, prefixed with ">>>".
 */
package com.syneno.photoeffects.sticker.commonclasses;

public class Logger {
	
public static void print(String s) {
	
System.out.println(">>>"+s);

}
}
