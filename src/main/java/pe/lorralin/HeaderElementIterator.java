/*
 * An iterator over header elements, with a typed accessor alongside the generic next.
 */
package pe.lorralin;

import java.util.Iterator;

public interface HeaderElementIterator extends Iterator<Object> {

    @Override
    boolean hasNext();

    HeaderElement nextHeaderElement();
}
