/* Stand-in for the launcher platform's ParamsProvider (not served anywhere): builds the form fields of a request. */
package com.pridator.commons.network;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsProvider {
    public static class Builder {
        private final Map<String, Object> mParams = new LinkedHashMap<>();

        public Builder(Context context) {
        }

        public Builder append(String key, Object value) {
            mParams.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return mParams;
        }
    }
}
