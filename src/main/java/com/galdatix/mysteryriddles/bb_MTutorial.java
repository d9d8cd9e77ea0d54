/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galdatix.mysteryriddles;

class bb_MTutorial {
}
