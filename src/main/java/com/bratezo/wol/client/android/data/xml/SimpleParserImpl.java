/*
 * Generic Simple-framework reader and writer: parse maps a stream onto whatever annotated class is
 * passed, and toXmlFile serializes an object to a file. Both build a fresh registry-backed
 * serializer per call, so String values pass through StringConverter in either direction and no
 * state is kept between calls.
 */
package com.bratezo.wol.client.android.data.xml;

import com.bratezo.wol.client.android.data.xml.transformer.StringConverter;

import java.io.File;
import java.io.InputStream;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.Strategy;

@SuppressWarnings("ALL")
public class SimpleParserImpl implements SimpleParser {

    @Override
    public <T> T parse(InputStream inputStream, Class<T> clazz) throws Exception {
        Registry registry = new Registry();                    // (a) create Registry
        registry.bind(String.class, StringConverter.class);    // (b) add to Registry
        Strategy strategy = new RegistryStrategy(registry);    // (c) use Registry
        Serializer serializer = new Persister(strategy);       // (d) create Persister

        // Non-strict, so XML content the target class does not map is ignored.
        return serializer.read(clazz, inputStream, false);
    }

    @Override
    public <T> void toXmlFile(T object, File file) throws Exception {
        Registry registry = new Registry();                    // (a) create Registry
        registry.bind(String.class, StringConverter.class);    // (b) add to Registry
        Strategy strategy = new RegistryStrategy(registry);    // (c) use Registry
        Serializer serializer = new Persister(strategy);       // (d) create Persister
        // No CustomMatcher is installed here, unlike ArticleSimpleParserImpl, so DOI values are
        // not handled by DOITransformer.
        serializer.write(object, file);
    }

}
