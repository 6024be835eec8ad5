/*
 * Returns a GLSL body with no regions: every pixel mixes the two texels by splitV. With splitV 0.5
 * they mix evenly, and with splitV 1 only the source shows.
 */
package com.renvorix.instaface.surface.operation.blend;

public class Merge extends AbstractBlender {


    @Override
    public String getShaderContent() {
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; \n" +
                "vec3 desTexel=texture2D(inputImageTextureSplit, textureCoordinate).rgb; \n" +
                "texel= srcTexel.rgb*splitV + desTexel*(1.0-splitV);\n";
    }

}
