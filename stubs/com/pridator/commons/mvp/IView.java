/* Stand-in for the launcher platform's IView (not served anywhere): the view side of its MVP pair */
package com.pridator.commons.mvp;

public interface IView {
}
