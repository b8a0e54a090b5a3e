/* Stand-in for the OpenInstall SDK (not served by any registry): only the members this app calls. */
package com.fm.openinstall;

public class Configuration {

    private Configuration() {
    }

    public static class Builder {

        public Builder androidId(String androidId) {
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
