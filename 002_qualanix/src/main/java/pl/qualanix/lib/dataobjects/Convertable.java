/*
 * Conversion contract for a value that may be empty: hasValue reports whether a value is present,
 * and the other methods return it as numbers, dates, text, a boolean, a duration or a
 * DestinyDecimal. Only the three date conversions declare DestinyGlobalException.
 */
package pl.qualanix.lib.dataobjects;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

public interface Convertable {

    public abstract Boolean hasValue();

    public abstract BigDecimal toBigDecimal();

    public abstract Number asNumber();

    public abstract Date asDate() throws DestinyGlobalException;

    public abstract DateTime asDateTime() throws DestinyGlobalException;

    public abstract java.sql.Date asDateSql() throws DestinyGlobalException;

    public abstract String asString();

    public abstract Boolean asBoolean();

    public abstract double asDouble();

    public abstract BigInteger asBigInteger();

    public abstract BigDecimal asBigDecimal();

    public abstract float asFloat();

    public abstract long asLong();

    public abstract int asInt();

    public abstract Duration asDuration();
    
    public abstract DestinyDecimal asDD();
    
}
