/*
 * The hero's fold, printed as Fold; like the other hero actions it holds the hands played with it
 * through HeroActionSupport.
 */
package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.stack.StackRange;

public class HeroFoldAction extends HeroActionSupport {

    public HeroFoldAction(UserPositionModel position, StackRange heroStack) {
        super(position, "MFOLD", heroStack);
    }

    @Override
    public String toString() {
        return "Fold";
    }
}
