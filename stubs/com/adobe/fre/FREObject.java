// Stand-in for the Adobe AIR runtime's Java API: an ActionScript value, a String, an int or a double.
// Reading it as another type throws, as the runtime does.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public static FREObject newObject(double value) {
		return new FREObject(value);
	}

	public String getAsString() {
		return (String) value;
	}

	public int getAsInt() {
		return (Integer) value;
	}

	public double getAsDouble() {
		return ((Number) value).doubleValue();
	}
}
