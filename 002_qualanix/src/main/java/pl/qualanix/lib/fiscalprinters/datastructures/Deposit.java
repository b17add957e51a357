/*
 * Holds one deposit movement, made of a direction (IN or OUT), a number, a count and a price, and
 * converts it to and from a DestinyMap under the keys "direction", "number", "count" and "price".
 * The map constructor and asDestinyMap use the same four keys, so a map written by one can be read
 * by the other. Receipt relies on this when it serialises its deposits list.
 */
package pl.qualanix.lib.fiscalprinters.datastructures;

import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class Deposit {
    private Direction direction;
    private int number;
    private int count;
    private DestinyDecimal price;

    public enum Direction {IN, OUT}

    /**
     * Leaves number at its int default of 0; use the four-argument form when the number matters.
     */
    public Deposit(Deposit.Direction direction, int count, DestinyDecimal price) {
        this.direction = direction;
        this.count = count;
        this.price = price;
    }

    public Deposit(Deposit.Direction direction, int number, int count, DestinyDecimal price) {
        this.direction = direction;
        this.number = number;
        this.count = count;
        this.price = price;
    }

    public Deposit(DestinyMap destinyMap) {
        // The stored text must match an enum constant name exactly, e.g. "IN" or "OUT"; any other
        // name makes valueOf throw IllegalArgumentException.
        this.direction = Direction.valueOf(destinyMap.getPrimitiveAsString("direction"));
        this.number = destinyMap.getPrimitive("number").asInt();
        this.count = destinyMap.getPrimitive("count").asInt();
        this.price = destinyMap.getDecimal("price");
    }

    public DestinyMap asDestinyMap() {
        DestinyMap retval = DestinyMap.getNew();
        retval.setParam("number", new DestinyPrimitive(Integer.valueOf(this.number)));
        retval.setParam("count", new DestinyPrimitive(Integer.valueOf(this.count)));
        retval.setParam("price", new DestinyPrimitive(this.price));
        retval.setParam("direction", new DestinyPrimitive(this.direction));
        return retval;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public DestinyDecimal getPrice() {
        return price;
    }

    public void setPrice(DestinyDecimal price) {
        this.price = price;
    }
}
