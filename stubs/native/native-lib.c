/* Stand-in for the app's own native library libnative-lib: MainActivity loads it and calls
 * nothing in it, so it is empty. */
