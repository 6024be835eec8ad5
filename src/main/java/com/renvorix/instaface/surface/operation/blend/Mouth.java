/*
 * Returns a GLSL body that shows the split texture inside one disc centred at (0.5, 0.7). Its core
 * has radius 0.1666 + splitV/10, followed by a 0.1-wide fade back to the source.
 */
package com.renvorix.instaface.surface.operation.blend;

public class Mouth extends AbstractBlender {


    @Override
    public String getShaderContent() {
        // Trace with splitV 0.5: the core is 0.2166 and the ring ends at 0.3166. A distance of
        // 0.2666 gives param 0.5, an even mix.
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; \n" +
                "vec3 desTexel=texture2D(inputImageTextureSplit, textureCoordinate).rgb; \n" +
                "float radius1= distance(vec2(s,t), vec2(0.5, 0.7)); \n" +
                "float param=0.0; \n" +
                "float dynamic=splitV/10.0; \n" +
                "texel=srcTexel; \n" +
                "\n" +
                "if(radius1<0.1666+ dynamic){ texel=desTexel; }\n" +
                "else if(radius1<0.2666+ dynamic){param= (radius1-0.1666-dynamic)*10.0; texel=srcTexel*param+desTexel*(1.0-param); }\n";
    }

}
