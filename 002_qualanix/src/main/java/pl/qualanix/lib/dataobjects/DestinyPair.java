/*
 * Holds two values of possibly different types, fixed at construction. Neither is checked, so
 * either may be null, and the referenced objects are stored as given, not copied.
 */
package pl.qualanix.lib.dataobjects;

/**
 * Para dwóch wartości (np. pole i jego funkcja agregująca, pole i kierunek sortowania).
 */
public class DestinyPair<A, B> {

	private final A first;
	private final B second;

	public DestinyPair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}
}
