/*
 * Models a stack frame: its trace element plus its caller's frame.
 */
package pe.h6;

public interface StackFrame {
    StackTraceElement getStackTraceElement();

    StackFrame getCallerFrame();
}
