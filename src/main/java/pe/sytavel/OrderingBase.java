/*
 * Package-private link from OrderingImpl up to ComparatorSupport, adding no members.
 */
package pe.sytavel;

class OrderingBase extends ComparatorSupport {
    OrderingBase() {
    }
}
