/*
 * The hero's raise, printed as Raise then the float amount, so 2 shows as Raise 2.0; the amount is
 * unboxed here, so it must not be null.
 */
package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.stack.StackRange;

public class HeroRaiseAction extends HeroActionSupport {

    public HeroRaiseAction(UserPositionModel position, StackRange heroStack, Float amount) {
        super(position, "MRAISE", heroStack);
        setAmount(amount);
    }

    @Override
    public String toString() {
        return "Raise " + getAmount();
    }
}
