/*
 * The hero's all-in, printed as All in; its hands and stack live in HeroActionSupport, and its
 * type string names it when saved.
 */
package io.rennoria.tabb.mplc.model.action;

import io.rennoria.tabb.mplc.model.UserPositionModel;
import io.rennoria.tabb.mplc.model.stack.StackRange;

public class HeroAllInAction extends HeroActionSupport {

    public HeroAllInAction(UserPositionModel position, StackRange heroStack) {
        super(position, "MALLIN", heroStack);
    }

    @Override
    public String toString() {
        return "All in";
    }
}
