/*
 * Package-private step between OrderingBase and Ordering, adding no members.
 */
package pe.sytavel;

class OrderingImpl extends OrderingBase {
    OrderingImpl() {
    }

}
