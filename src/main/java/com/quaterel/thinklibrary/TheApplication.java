/*
 * Empty class with no fields or methods.
 */
package com.quaterel.thinklibrary;

public class TheApplication {
}
