/*
 * Declares an empty package-private class that is visible only within this package.
 */
package com.lanvitra.data.model;

class FlatsDataBean {
}
