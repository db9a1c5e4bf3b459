/*
 * Single-method callback that receives one result value of type O.
 */
package me.MeldeTia.ArmorBreak.Utilities;

public interface CallbackHandler<O> {
    void callback(O o);
}
