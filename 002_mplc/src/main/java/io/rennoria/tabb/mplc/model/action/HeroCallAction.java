/*
 * The hero's call, printed as Call, with its hands kept by HeroActionSupport and a type string
 * that MplcConfig reads back.
 */
package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.stack.StackRange;

public class HeroCallAction extends HeroActionSupport {

    public HeroCallAction(UserPositionModel position, StackRange heroStack) {
        super(position, "MCALL", heroStack);
    }

    @Override
    public String toString() {
        return "Call";
    }
}
