/*
 * Returns a GLSL body that splits along t. Below splitV-0.05 it uses the source texel and above
 * splitV+0.05 the split texel, with the split weight ramping up across the 0.1-wide band.
 */
package com.renvorix.instaface.surface.operation.blend;

public class UD extends AbstractBlender {


    @Override
    public String getShaderContent() {
        // Trace with splitV 0.5 and t 0.48: param = 0.3, so the texel is 70% source and 30% split.
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; \n" +
                "vec3 desTexel=texture2D(inputImageTextureSplit, textureCoordinate).rgb; \n" +
                "if(t<(splitV-0.05)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t< (splitV+0.05)){\n " +
                "\tfloat param= (t-splitV+0.05)*10.0;\n " +
                "\ttexel= srcTexel.rgb*(1.0-param) + desTexel*param;\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }

}
